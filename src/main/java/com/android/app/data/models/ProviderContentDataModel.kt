package com.android.app.data.models

/** The providers screen's name for [Provider]. */
typealias ProviderContentDataModel = Provider
