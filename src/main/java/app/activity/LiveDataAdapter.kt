package app.activity

/** The activities' name for [ObserverAdapter]. */
typealias LiveDataAdapter = ObserverAdapter
