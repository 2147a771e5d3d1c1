package app.state

typealias ViewState<T> = state.Resource<T>
