package app.core.common.shared.support.util

/** The network session of ApiManager2's clients. */
class SessionHolder
