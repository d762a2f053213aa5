/*
 * Holds a plane's id, name and code as strings, all initially empty.
 */
package com.telreno.control.entity

class Mode {
    var plane_id: String = ""
    var plane_name: String = ""
    var plane_code: String = ""
}
