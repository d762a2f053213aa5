/*
 * Groups shared string constants in a companion object, read as Constant.DEVICE_NAME and similar.
 */
package com.telreno.control

class Constant {

    companion object{
        val DEVICE_NAME = "device_name"
        val ORIGIN_PASSWORD = "origin_password"
        val MODEL_CODE = "model_code"

        val DEFAULT_PLANE_NAME = "default1"
    }
}
