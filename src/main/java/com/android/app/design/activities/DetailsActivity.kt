/*
 * Shows one post's details, using the post id from the POST_ID int extra, and launches an external
 * player app for a chosen server. onCreate wires up insets, the buttons and two LiveData
 * observers, then starts the first load; swipe-to-refresh repeats that load. Results reach
 * DetailsResultHandler, code 0 for details and code 1 for player data. My List toggles, visibility
 * and continue-watching recording run as coroutines on lifecycleScope through helper objects that
 * receive this activity. serversResponse must be assigned before onServerSelected runs.
 */
package com.android.app.design.activities

import adapters.ServerAdapter
import android.content.ComponentName
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.lifecycle.lifecycleScope
import app.activity.BaseActivity
import app.activity.ContinueWatchingRecorder
import app.activity.MyListToggle
import app.activity.DetailsResultHandler
import app.activity.DetailsVisibilityCoroutine
import app.activity.ObserverAdapter
import app.activity.ToggleMaxLinesListener
import app.userdata.UserDataViewModel
import com.android.app.data.models.Post
import com.android.app.data.models.Server
import com.android.app.data.networking.responses.ServersResponse
import com.google.android.material.snackbar.Snackbar
import databinding.DetailsBinding
import kotlinx.coroutines.launch
import app.servers.PlayerConfigFragment
import servers.ServerListener
import viewmodels.PlayerViewModel
import viewmodels.DetailsViewModel

class DetailsActivity : BaseActivity(), ServerListener {
  lateinit var binding: DetailsBinding
  private val detailsViewModel by viewModels<DetailsViewModel>()
  private val playerViewModel by viewModels<PlayerViewModel>()
  /**
   * Reading this before it is assigned throws UninitializedPropertyAccessException, which
   * onServerSelected would do on its first line.
   */
  lateinit var serversResponse: ServersResponse
  lateinit var relatedAdapter: ServerAdapter
  val viewModel: UserDataViewModel by viewModels()
  val userDataViewModel get() = viewModel
  // A plain getter would clash with the private getPostId() on the JVM.
  @get:JvmName("postIdOrNull")
  val postId get() = getPostId()

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    binding = DetailsBinding.inflate(layoutInflater)
    setContentView(binding.root)
    // The root takes only the side insets while fakeView takes the bottom inset, so content clears
    // the navigation bar without padding the whole root vertically.
    ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v, insets ->
      val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
      v.updatePadding(left = systemBars.left, right = systemBars.right)
      insets
    }
    ViewCompat.setOnApplyWindowInsetsListener(binding.fakeView) { v, insets ->
      val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
      v.updatePadding(bottom = systemBars.bottom)
      insets
    }
    binding.swipeRefreshLayout.setOnRefreshListener { loadDetails() }
    binding.backButton.setOnClickListener { onBackPressed() }
    binding.shareButton.setOnClickListener {
      // The shared text is the share field of the loaded details, null before they arrive.
      val share = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, detailsViewModel.detailsLiveData.value?.data?.share)
      startActivity(Intent.createChooser(share, null))
    }
    binding.minusPlotExplain.setOnClickListener { view -> view.isSelected = !view.isSelected }
    // A tap on the description shows all of it, or four lines again.
    binding.descriptionText.setOnClickListener(ToggleMaxLinesListener())
    // Both buttons toggle the post in My List; the visibility pass shows the one that applies.
    binding.addButton.setOnClickListener { lifecycleScope.launch { MyListToggle(this@DetailsActivity).execute() } }
    binding.removeButton.setOnClickListener { lifecycleScope.launch { MyListToggle(this@DetailsActivity).execute() } }
    lifecycleScope.launch { DetailsVisibilityCoroutine(this@DetailsActivity, false).run() }
    // The trailing argument pairs each observer with its handler's code: 0 for details results and
    // 1 for player results.
    detailsViewModel.detailsLiveData.observe(this, ObserverAdapter(DetailsResultHandler(this, 0), 0))
    playerViewModel.playerLiveData.observe(this, ObserverAdapter(DetailsResultHandler(this, 1), 1))
    loadDetails()
  }

  override fun onResume() {
    super.onResume()
    // Clears any refresh spinner left running whenever the activity returns to the foreground.
    lifecycleScope.launch { binding.swipeRefreshLayout.isRefreshing = false }
  }

  fun showSnackbar(msg: String) {
    val snackbar = Snackbar.make(binding.root, msg, Snackbar.LENGTH_LONG)
    // Tapping the snackbar dismisses it before its long timeout ends.
    snackbar.view.setOnClickListener { snackbar.dismiss() }
    snackbar.show()
  }

  private fun loadDetails() {
    // Without an extras bundle the id is null and nothing loads; a bundle lacking POST_ID gives 0
    // from getInt, and that load still proceeds.
    if (getPostId() != null) {
      // Initialize the adapter
      relatedAdapter = ServerAdapter(::handleItemClick)
      val servers = binding.servers
      servers.adapter = relatedAdapter
      // With nested scrolling off, the list moves with its scrolling parent instead of scrolling
      // on its own.
      servers.isNestedScrollingEnabled = false
      detailsViewModel.fetchDetails(getPostId()!!)
    }
  }

  private fun handleItemClick(post: Post) {
    // A tapped item opens another DetailsActivity for that post's id, stacked on top of this one.
    startActivity(Intent(this, DetailsActivity::class.java).putExtra("POST_ID", post.id))
  }

  override fun onServerSelected(server: Server) {
    // Only the player config is taken from the response; the chosen server supplies the value sent
    // under the config's intent key.
    val (playerConfig, _) = serversResponse
    try {
      val intent = Intent().apply {
        // The component is explicit and comes from response data, so startActivity throws when
        // that package or activity is absent, and the catch below handles it.
        component = ComponentName(playerConfig.packageName, playerConfig.activityName)
        putExtra(playerConfig.intentKey, server.config)
      }
      startActivity(intent)
      // The recorder runs first, and only after it finishes is the task finished and removed from
      // recents.
      lifecycleScope.launch { ContinueWatchingRecorder(this@DetailsActivity).execute(); finishAndRemoveTask() }
    } catch (e: Exception) {
      // The player app could not be opened, so show its configuration instead
      val fragment = PlayerConfigFragment()
      fragment.arguments = Bundle().apply { putParcelable("PLAYER_DATA", playerConfig) }
      fragment.showsDialog = true
      // The post id's string form is the fragment tag, "null" when there is no id.
      fragment.show(supportFragmentManager, getPostId().toString())
    }
  }

  private fun getPostId() = intent.extras?.getInt("POST_ID")

  companion object {
    const val DEFAULT_INDEX = 0
  }
}
