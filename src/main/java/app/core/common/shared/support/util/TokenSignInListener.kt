package app.core.common.shared.support.util

/** A screen that hears when AuthHelper's custom-token sign-in completes (through ListenerAdapter). */
interface TokenSignInListener
