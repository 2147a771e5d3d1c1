package app.activity

import com.google.android.material.snackbar.Snackbar

/** The pre-show step the bars call; nothing needs doing before show(). */
fun Snackbar.prepare() {
}
