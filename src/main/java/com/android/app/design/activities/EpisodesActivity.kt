/*
 * Lists a post's episodes, grouped by season, and sends a chosen episode's server to an external
 * player app. onCreate only sets up insets and hands the rest of setup to EpisodesSetupTask on
 * lifecycleScope. That coroutine and others call back through this class's public fields and
 * methods, such as loadEpisodes, setLoading and the companion showSnackbar. An episode tap records
 * its position and asks playerViewModel for servers. onServerSelected then needs serversResponse
 * assigned, launches the player, and runs EpisodeWatchedTask, or shows the player config if the
 * launch fails.
 */
package com.android.app.design.activities

import adapters.EpisodesAdapter
import android.content.ComponentName
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.lifecycle.lifecycleScope
import app.activity.BaseActivity
import app.activity.EpisodesSetupTask
import app.activity.EpisodeWatchedTask
import app.userdata.UserDataViewModel
import bindings.ActivityEpisodesBinding
import com.android.app.R
import com.android.app.data.models.Episode
import com.android.app.data.models.Season
import com.android.app.data.models.Server
import com.android.app.data.networking.responses.ServersResponse
import com.google.android.material.snackbar.Snackbar
import kotlinx.coroutines.launch
import app.servers.PlayerConfigFragment
import servers.ServerListener
import util.hide
import util.showIf
import viewmodels.EpisodePlayerViewModel
import viewmodels.EpisodesViewModel

class EpisodesActivity : BaseActivity(), ServerListener {
  lateinit var binding: ActivityEpisodesBinding
  val episodesViewModel by viewModels<EpisodesViewModel>()
  val playerViewModel by viewModels<EpisodePlayerViewModel>()
  lateinit var episodesAdapter: EpisodesAdapter
  private var episodeList: List<Episode> = emptyList()
  /**
   * Holds the position of the last tapped episode in episodeList, or -1 when the episode is not
   * found there; the list starts empty.
   */
  private var selectedPosition = 0
  lateinit var serversResponse: ServersResponse
  // The index of the shown season in seasons.
  @JvmField var selectedIndex = 0
  @JvmField var seasons: List<Season> = emptyList()
  val viewModel: UserDataViewModel by viewModels()
  val storage get() = viewModel
  // A plain getter would clash with the private getPostId() on the JVM.
  @get:JvmName("postIdOrNull")
  val postId get() = getPostId()

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    binding = ActivityEpisodesBinding.inflate(layoutInflater)
    setContentView(binding.root)
    ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v, insets ->
      val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
      v.updatePadding(left = systemBars.left, right = systemBars.right)
      insets
    }
    ViewCompat.setOnApplyWindowInsetsListener(binding.fakeView) { v, insets ->
      val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
      // Here fakeView takes the status-bar inset as top padding.
      v.updatePadding(top = systemBars.top)
      insets
    }
    lifecycleScope.launch { EpisodesSetupTask(this@EpisodesActivity).execute() }
  }

  override fun onResume() {
    // Rebinds the episode rows against storage on return; the check avoids touching the adapter
    // before loadEpisodes has created it.
    if (::episodesAdapter.isInitialized) episodesAdapter.notifyDataSetChanged()
    super.onResume()
  }

  private fun showError() {
    val message = getString(R.string.episodes_error)
    val snackbar = Snackbar.make(binding.root, message, Snackbar.LENGTH_LONG)
    snackbar.view.setOnClickListener { snackbar.dismiss() }
    snackbar.show()
  }

  fun loadEpisodes() {
    if (getPostId() != null) {
      // The adapter reads storage and reports taps to handleItemClick; each load replaces the
      // previous adapter.
      episodesAdapter = EpisodesAdapter(storage, ::handleItemClick)
      binding.card.hide()
      val episodes = binding.episodes
      episodes.adapter = episodesAdapter
      episodes.isNestedScrollingEnabled = false
      episodesViewModel.fetchEpisodes(getPostId()!!)
    }
  }

  fun handleItemClick(episode: Episode) {
    selectedPosition = episodeList.indexOf(episode)
    playerViewModel.fetchServers(episode)
  }

  fun setLoading(loading: Boolean) {
    // Starting a load only shows the progress view; the swipe indicator is cleared only when
    // loading ends.
    binding.progress.showIf(loading)
    if (!loading) {
      binding.swipeRefresh.isRefreshing = false
    }
  }

  override fun onServerSelected(server: Server) {
    val (playerConfig, _) = serversResponse
    try {
      val intent = Intent().apply {
        component = ComponentName(playerConfig.packageName, playerConfig.activityName)
        putExtra(playerConfig.intentKey, server.config)
      }
      startActivity(intent)
      // This is reached only if startActivity returned without throwing.
      lifecycleScope.launch { EpisodeWatchedTask(this@EpisodesActivity, server).execute() }
    } catch (e: Exception) {
      // The player app could not be opened, so show its configuration instead
      val fragment = PlayerConfigFragment()
      fragment.arguments = Bundle().apply { putParcelable("PLAYER_DATA", playerConfig) }
      fragment.showsDialog = true
      fragment.show(supportFragmentManager, getPostId().toString())
    }
  }

  private fun getPostId() = intent.extras?.getInt("POST_ID")

  companion object {
    const val DEFAULT_INDEX = 0

    @JvmStatic
    fun showSnackbar(activity: EpisodesActivity) = activity.showError()
  }
}
