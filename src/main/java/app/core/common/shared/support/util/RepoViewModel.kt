/*
 * Exposes the repo that it passes to the cart instructions base class.
 */
package app.core.common.shared.support.util

class RepoViewModel(@JvmField val repo: CartSyncManager) : CartInstructionsViewModel(repo)
