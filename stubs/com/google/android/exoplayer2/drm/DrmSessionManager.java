// Stands in for ExoPlayer's DRM session manager (ExoPlayer is not served): only the reference to an
// acquired session, which its holder releases.
package com.google.android.exoplayer2.drm;

public interface DrmSessionManager {

    /** A hold on a DRM session; release() lets it go. */
    interface DrmSessionReference {
        void release();
    }
}
