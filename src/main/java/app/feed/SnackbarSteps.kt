package app.feed

import com.google.android.material.snackbar.Snackbar

/** The pre-show step the fragments' bars call; nothing needs doing before show(). */
fun Snackbar.e() {
}
