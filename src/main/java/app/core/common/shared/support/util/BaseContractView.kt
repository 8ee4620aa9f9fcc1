package app.core.common.shared.support.util

/** The base of the screens' view contracts. */
interface BaseContractView
