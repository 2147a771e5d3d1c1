/*
 * Tests UserDataViewModel over a UserDataRepository built on the Robolectric application. The
 * tests cover the continue-watching list, My List and its reload flag, per-post seasons, the
 * launch count, and seen messages and episodes. The view model is lazy, so each test builds its
 * own when it first uses vm.
 */
package app.userdata

import android.app.Application
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class UserDataViewModelTest {
    private val vm by lazy { UserDataViewModel(UserDataRepository(RuntimeEnvironment.getApplication())) }

    @Test
    fun continueWatchingKeepsTenLatestAndMovesReAddedIdToEnd() = runBlocking<Unit> {
        // Starts false; the additions below set it, as the last check shows.
        assertFalse(vm.isContinueWatchingReload())
        (1..12).forEach { vm.addToContinueWatching(it) }
        // Twelve additions keep only the latest ten, so 1 and 2 drop out.
        assertEquals((3..12).toList(), vm.getContinueWatching())
        vm.addToContinueWatching(5)
        // Re-adding 5 moves it from its place to the end instead of adding a copy.
        assertEquals(listOf(3, 4, 6, 7, 8, 9, 10, 11, 12, 5), vm.getContinueWatching())
        assertTrue(vm.isContinueWatchingReload())
    }

    @Test
    fun myListAddRemoveClearAndReloadFlags() = runBlocking<Unit> {
        assertFalse(vm.isMyListReload())
        vm.addToMyList(1)
        vm.addToMyList(2)
        vm.addToMyList(1)
        // Re-adding 1 moves it behind 2 rather than keeping a duplicate.
        assertEquals(listOf(2, 1), vm.getMyList())
        assertTrue(vm.isMyListReload())

        // Cleared by hand so the next check shows that a removal sets the flag again.
        vm.setMyListReload(false)
        vm.removeFromMyList(2)
        assertEquals(listOf(1), vm.getMyList())
        assertTrue(vm.isInMyList(1))
        assertFalse(vm.isInMyList(2))
        assertTrue(vm.isMyListReload())

        vm.clearMyList()
        assertEquals(emptyList<Int>(), vm.getMyList())
    }

    @Test
    fun seasonPerPostAndLaunchCount() = runBlocking<Unit> {
        // A post with no stored season reads 0.
        assertEquals(0, vm.getSelectedSeason(5))
        vm.setSelectedSeason(5, 2)
        vm.setSelectedSeason(6, 1)
        assertEquals(2, vm.getSelectedSeason(5))
        assertEquals(1, vm.getSelectedSeason(6))

        // The launch count reads 1 here before any set, and a set of count plus one reads back as
        // 2.
        assertEquals(1, vm.launchCount())
        vm.setLaunchCount(vm.launchCount() + 1)
        assertEquals(2, vm.launchCount())
    }

    @Test
    fun messagesAndEpisodesMarkedSeen() = runBlocking<Unit> {
        assertFalse(vm.isMessageSeen("m1"))
        vm.setMessageSeen("m1")
        assertTrue(vm.isMessageSeen("m1"))
        assertFalse(vm.isMessageSeen("m2"))

        assertFalse(vm.isEpisodeSeen("u1"))
        vm.setEpisodeSeen("u1")
        assertTrue(vm.isEpisodeSeen("u1"))
        assertFalse(vm.isEpisodeSeen("u2"))
    }
}
