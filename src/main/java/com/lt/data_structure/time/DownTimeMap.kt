package com.lt.data_structure.time

import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 线程安全
 * 每个key会在[downTime]后自动删除
 * [downTime]可以通过[put]方法为不同的[key]设置不同的过期时间
 */
class DownTimeMap<K : Any, V>(
    private val downTime: Long, private val coroutineScope: CoroutineScope
) {
    private val map = ConcurrentHashMap<K, Pair<Job, V>>()
    fun put(key: K, value: V, downTime: Long = this.downTime) {
        // Cancel the replaced entry's timer, or its pending job would later remove the new value
        // stored under the same key; put swaps atomically, so a concurrent put cannot skip it.
        map.put(key, coroutineScope.launch {
            delay(downTime)
            remove(key)
        } to value)?.first?.cancel()
    }

    fun set(key: K, value: V) {
        put(key, value)
    }

    fun get(key: K): V? {
        return map[key]?.second
    }

    fun remove(key: K): V? {
        return map.remove(key)?.run {
            // Cancelling the timer stops it from firing after an early removal.
            first.cancel()
            second
        }
    }

    fun getKeys(): List<K> {
        // Returns a snapshot list, so later expiries do not change it.
        return map.keys.toList()
    }

    fun getValues(): List<V> {
        return map.values.map { it.second }
    }
}
