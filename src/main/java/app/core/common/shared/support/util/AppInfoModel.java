/*
 * Holds the application fields of a Crashlytics session report as an immutable value: the
 * constructor stores them, each getter returns its field, and toString, equals and hashCode cover
 * all seven fields. equals accepts any CrashlyticsReport.Session.Application and reads the other
 * side only through its getters, so it can compare against other implementations. identifier and
 * version are compared and hashed without a null check, so both must be non-null for equals and
 * hashCode to work; the other fields may be null.
 */
package app.core.common.shared.support.util;

@SuppressWarnings("UnusedDeclaration")
public final class AppInfoModel extends CrashlyticsReport.Session.Application {
    public final String identifier;
    public final String version;
    public final String displayVersion;
    /**
     * The only constructor sets this to null and the field is final, so every instance carries no
     * organization.
     */
    public final Organization organization;
    public final String installationUuid;
    public final String developmentPlatform;
    public final String developmentPlatformVersion;

    public AppInfoModel(String identifier, String version, String displayVersion,
                        String installationUuid, String developmentPlatform,
                        String developmentPlatformVersion) {
        this.identifier = identifier;
        this.version = version;
        this.displayVersion = displayVersion;
        this.organization = null;
        this.installationUuid = installationUuid;
        this.developmentPlatform = developmentPlatform;
        this.developmentPlatformVersion = developmentPlatformVersion;
    }

    @Override
    public String getIdentifier() {
        return identifier;
    }

    @Override
    public String getVersion() {
        return version;
    }

    @Override
    public String getDisplayVersion() {
        return displayVersion;
    }

    /**
     * Always returns null, since the constructor never takes an organization.
     */
    @SuppressWarnings("PMD.UselessOverridingMethod")
    @Override
    public Organization getOrganization() {
        return organization;
    }

    @Override
    public String getInstallationUuid() {
        return installationUuid;
    }

    @Override
    public String getDevelopmentPlatform() {
        return developmentPlatform;
    }

    @Override
    public String getDevelopmentPlatformVersion() {
        return developmentPlatformVersion;
    }

    /**
     * Builds Application{identifier=..., version=..., ...} in field order; a null field prints as
     * the text null.
     */
    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("Application{");
        sb.append("identifier=").append(identifier);
        sb.append(", version=").append(version);
        sb.append(", displayVersion=").append(displayVersion);
        sb.append(", organization=").append(organization);
        sb.append(", installationUuid=").append(installationUuid);
        sb.append(", developmentPlatform=").append(developmentPlatform);
        sb.append(", developmentPlatformVersion=").append(developmentPlatformVersion);
        sb.append("}");
        return sb.toString();
    }

    @Override
    public boolean equals(final Object o) {
        if (o == this) {
            return true;
        }
        // Any implementation of the interface can be equal to this one; other types, and null,
        // fall through to false.
        if (o instanceof CrashlyticsReport.Session.Application) {
            final CrashlyticsReport.Session.Application that = (CrashlyticsReport.Session.Application) o;
            // identifier and version use equals directly; the other fields treat two nulls as
            // equal and one null as unequal.
            return this.identifier.equals(that.getIdentifier()) &&
                    this.version.equals(that.getVersion()) &&
                    (this.displayVersion == null ? that.getDisplayVersion() == null : this.displayVersion.equals(that.getDisplayVersion())) &&
                    (this.organization == null ? that.getOrganization() == null : this.organization.equals(that.getOrganization())) &&
                    (this.installationUuid == null ? that.getInstallationUuid() == null : this.installationUuid.equals(that.getInstallationUuid())) &&
                    (this.developmentPlatform == null ? that.getDevelopmentPlatform() == null : this.developmentPlatform.equals(that.getDevelopmentPlatform())) &&
                    (this.developmentPlatformVersion == null ? that.getDevelopmentPlatformVersion() == null : this.developmentPlatformVersion.equals(that.getDevelopmentPlatformVersion()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Folds the seven fields in the same order as equals: multiply by 1000003, then XOR the
        // field's hash, with a null field adding 0. For example, after the first two steps h is
        // 1000003 XOR identifier.hashCode(); int overflow just wraps around.
        int h = 1;
        h *= 1000003;
        h ^= this.identifier.hashCode();
        h *= 1000003;
        h ^= this.version.hashCode();
        h *= 1000003;
        h ^= (this.displayVersion == null) ? 0 : this.displayVersion.hashCode();
        h *= 1000003;
        h ^= (this.organization == null) ? 0 : this.organization.hashCode();
        h *= 1000003;
        h ^= (this.installationUuid == null) ? 0 : this.installationUuid.hashCode();
        h *= 1000003;
        h ^= (this.developmentPlatform == null) ? 0 : this.developmentPlatform.hashCode();
        h *= 1000003;
        h ^= (this.developmentPlatformVersion == null) ? 0 : this.developmentPlatformVersion.hashCode();
        return h;
    }
}
