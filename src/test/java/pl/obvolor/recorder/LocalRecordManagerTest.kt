package pl.obvolor.recorder

import android.os.Looper
import com.google.android.exoplayer.ChunkNameUtil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

/**
 * The legacy clean-up of OfflineManager.setup(): once the record manager has scanned its storage and
 * is operational, a recorded download is removed through it.
 */
@RunWith(RobolectricTestRunner::class)
class LocalRecordManagerTest {

    @After
    fun resetSingleton() {
        LocalRecordManager.instance = LocalRecordManager()
    }

    @Test
    fun legacyDownloadIsRemovedWhenTheManagerBecomesOperational() {
        val context = RuntimeEnvironment.getApplication()
        val storage = File(context.filesDir, "off_vids")
        val manifest = ChunkNameUtil.getManifestFile(storage, "4711")
        manifest.parentFile!!.mkdirs()
        manifest.writeText("<MPD/>")

        val manager = LocalRecordManager.getInstance()
        val removed = mutableListOf<String>()
        manager.init(
            LrmOptions.builder(context).debug(false).storage(arrayOf(storage)).forceExternal(false).build(),
            object : LocalRecordManager.DefaultLrmCallback() {
                override fun onStateChanged(state: LocalRecordManager.LrmState) {
                    if (state == LocalRecordManager.LrmState.Operational) manager.removeItem("4711")
                }

                override fun onItemRemoved(contentId: String) {
                    removed += contentId
                }
            }
        )
        var waits = 0
        while (removed.isEmpty() && waits++ < 500) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }

        assertEquals(listOf("4711"), removed)
        assertFalse(ChunkNameUtil.getBaseDir(storage, "4711").exists())
        assertEquals(LocalRecordManager.RecState.NotFound, manager.getItemState("4711"))
    }
}
