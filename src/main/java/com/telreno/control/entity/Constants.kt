/*
 * Holds the base domain as a compile-time constant, reachable without an instance.
 */
package com.telreno.control.entity

class Constants {
    companion object {
        // 主域名
        const val domain: String = "https://api.example"
    }
}
