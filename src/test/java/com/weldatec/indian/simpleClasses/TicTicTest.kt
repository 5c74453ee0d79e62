/*
 * Robolectric tests for the TicTic application's startup: it must register itself as the instance,
 * build the download client and its configuration, and create an empty media cache with its
 * database provider and evictor. A second onCreate must reuse the same static cache objects and
 * leave a lax VM policy. A full media cache must evict older files to make room.
 */
package com.weldatec.indian.simpleClasses

import android.os.StrictMode
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class TicTicTest {
    private val app get() = RuntimeEnvironment.getApplication() as TicTic

    @After
    fun releaseCache() {
        // The static cache outlives each test's application, so it is released and cleared before
        // the next test starts.
        TicTic.simpleCache?.release()
        TicTic.simpleCache = null
    }

    @Test
    fun startSetsUpDownloadsAndMediaCache() {
        assertSame(app, TicTic.instance)
        assertNotNull(app.fetch)
        assertNotNull(app.fetchConfiguration)
        assertEquals(0L, TicTic.simpleCache!!.cacheSpace)
        assertNotNull(app.databaseProvider)
        assertNotNull(TicTic.exoDatabaseProvider)
        assertNotNull(TicTic.leastRecentlyUsedCacheEvictor)
    }

    @Test
    fun secondStartKeepsCacheAndLaxVmPolicy() {
        val evictor = TicTic.leastRecentlyUsedCacheEvictor
        val exoDatabaseProvider = TicTic.exoDatabaseProvider
        val cache = TicTic.simpleCache
        val databaseProvider = app.databaseProvider
        // A strict policy is set first so that the later LAX check proves onCreate itself relaxes
        // it.
        StrictMode.setVmPolicy(StrictMode.VmPolicy.Builder().detectAll().build())
        app.onCreate()
        assertSame(evictor, TicTic.leastRecentlyUsedCacheEvictor)
        assertSame(exoDatabaseProvider, TicTic.exoDatabaseProvider)
        assertSame(cache, TicTic.simpleCache)
        assertSame(databaseProvider, app.databaseProvider)
        assertEquals(StrictMode.VmPolicy.LAX.toString(), StrictMode.getVmPolicy().toString())
    }

    @Test
    fun fullMediaCacheEvictsOldestFile() {
        val cache = TicTic.simpleCache!!
        // SimpleCache only lets startFile write under a key that is already locked by
        // startReadWrite.
        cache.startReadWrite("old", 0, 1)
        cache.commitFile(cache.startFile("old", 0, 1).apply { writeText("x") }, 1)
        // With 1 byte stored, asking for the whole cache size (1 + size > size) makes the evictor
        // remove "old". The uncommitted "new" file counts for nothing, so the space is 0.
        cache.startReadWrite("new", 0, TicTic.exoPlayerCacheSize)
        cache.startFile("new", 0, TicTic.exoPlayerCacheSize)
        assertEquals(0L, cache.cacheSpace)
    }
}
