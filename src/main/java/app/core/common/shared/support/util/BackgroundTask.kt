/*
 * Runs one of two jobs as a Callable, chosen by kind. Kind 0 takes a Context, writes the current
 * RequestFlags.firstTimeRequest value into shared preferences with a synchronous commit, and
 * returns null. Any other kind takes a GrpcCallProvider, tries to update the device security
 * provider, and takes the first entry of a process-wide channel provider list that is built once
 * under a class lock. It then builds and wraps a channel, queues a ChannelRunnable on the
 * provider's executor, stores new call options on the provider, and returns the channel.
 */
package app.core.common.shared.support.util

import android.content.Context
import com.google.android.gms.common.GooglePlayServicesNotAvailableException
import com.google.android.gms.common.GooglePlayServicesRepairableException
import com.google.android.gms.security.ProviderInstaller
import com.google.firebase.firestore.util.Logger
import io.grpc.ManagedChannelProvider
import io.grpc.ManagedChannelRegistry
import java.util.Collections
import java.util.concurrent.Callable
import java.util.concurrent.TimeUnit

class BackgroundTask(val payload: Any?, val kind: Int) : Callable<Any?> {
    override fun call(): Any? = when (kind) {
        0 -> {
            // The cast throws ClassCastException if the payload is not a Context, so each kind
            // must be paired with the matching payload type.
            val ctx = payload as Context
            val firstTimeRequest = RequestFlags.firstTimeRequest
            val editor = ctx.getSharedPreferences("WizRocket", 0).edit().putBoolean("firstTimeRequest", firstTimeRequest)
            try {
                // commit() writes synchronously and blocks the calling thread, and anything it
                // throws is caught here rather than escaping call().
                editor.commit()
            } catch (e: Throwable) {
                com.clevertap.android.sdk.a.m()
            }
            null
        }
        else -> {
        val provider = payload as GrpcCallProvider
        val context = provider.context
        val host = provider.connectionInfo
        try {
            // A failure to install or update the provider is only logged, so channel setup goes on
            // with the TLS support the device already has.
            ProviderInstaller.installIfNeeded(context)
        } catch (e: GooglePlayServicesNotAvailableException) {
            Logger.d("GrpcCallProvider", "Failed to update ssl context: %s", e)
        } catch (e: GooglePlayServicesRepairableException) {
            Logger.d("GrpcCallProvider", "Failed to update ssl context: %s", e)
        } catch (e: IllegalStateException) {
            Logger.d("GrpcCallProvider", "Failed to update ssl context: %s", e)
        }
        val target = host.target
        val defaultRegistry: ManagedChannelRegistry
        // Build the default channel provider registry on first use.
        synchronized(ManagedChannelRegistry::class.java) {
            // The null check runs under the class lock, so only one caller loads and sorts
            // providers, and every later call reuses the stored instance.
            if (ManagedChannelRegistry.d == null) {
                val providerClass = ManagedChannelProvider::class.java
                val classes = ManagedChannelRegistry.a()
                val classLoader = ManagedChannelProvider::class.java.classLoader
                val accessor = ManagedChannelRegistry.a()
                val providers = io.grpc.x.a(providerClass, classes, classLoader, accessor)
                ManagedChannelRegistry.d = ManagedChannelRegistry()
                for (found in providers as List<ManagedChannelProvider>) {
                    ManagedChannelRegistry.c.fine("Service loader found $found")
                    val registry = ManagedChannelRegistry.d
                    synchronized(registry) {
                        Checks.checkArgument("isAvailable() returned false", found.b())
                        registry.a.add(found)
                    }
                }
                val registry = ManagedChannelRegistry.d
                synchronized(registry) {
                    val sorted = ArrayList(registry.a)
                    // Sorting with the reversed PriorityComparator(0) puts the element that
                    // comparator orders last at index 0, which is the one chosen below.
                    Collections.sort(sorted, Collections.reverseOrder(PriorityComparator(0)))
                    registry.b = Collections.unmodifiableList(sorted)
                }
            }
            defaultRegistry = ManagedChannelRegistry.d
        }
        val effectiveProviders: List<ManagedChannelProvider>
        synchronized(defaultRegistry) {
            effectiveProviders = defaultRegistry.b
        }
        var channelProvider: ManagedChannelProvider? = null
        // An empty list leaves channelProvider null, which leads to the ProviderNotFoundException
        // below.
        if (!effectiveProviders.isEmpty()) {
            channelProvider = effectiveProviders[0]
        }
        if (channelProvider == null) {
            throw ManagedChannelProvider.ProviderNotFoundException("No functional channel service provider found. Try adding a dependency on the grpc-okhttp, grpc-netty, or grpc-netty-shaded artifact")
        }
        val builder = channelProvider.a(target)
        if (!host.sslEnabled) {
            builder.c()
        }
        builder.b(TimeUnit.SECONDS)
        val o = ChannelCallbacks(builder)
        o.context = context
        val firestoreChannel = o.build()
        val channel = firestoreChannel as ChannelCallbacks.BoundChannel
        provider.executor.enqueue(ChannelRunnable(1, provider, channel))
        val callResult = io.grpc.stub.a.a(CallStubFactory(), channel)
        val credentials = provider.callCredentials
        val stubOptions = callResult.callOptions
        // Call options are rebuilt twice: first from the stub's options with the provider's
        // credentials set, then from that result with the executor queue set. Only the second
        // result is stored on the provider.
        val credentialsBuilder = io.grpc.b.b(stubOptions)
        credentialsBuilder.d = credentials
        val callOptions = io.grpc.b(credentialsBuilder)
        Checks.checkNotNull(callResult.channel as ChannelCallbacks.BoundChannel, "channel")
        val queue = provider.executor.queue
        val queueBuilder = io.grpc.b.b(callOptions)
        queueBuilder.b = queue
        provider.callOptions = io.grpc.b(queueBuilder)
        Logger.a("GrpcCallProvider", "Channel successfully reset.")
        firestoreChannel
    }
    }
}
