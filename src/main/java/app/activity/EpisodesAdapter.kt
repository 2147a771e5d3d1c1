package app.activity

typealias EpisodesAdapter = adapters.EpisodesAdapter
