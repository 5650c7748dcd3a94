// Stand-in replacement of the taxi backend for local runs and tests: the server's settings.
// Each one can come from a system property (-Dserver.port=... on the command line), see fromSystemProperties().
package stubs.server;

public final class Settings {
    /** TCP port on 127.0.0.1; 0 picks a free port. Property server.port, default 8080. */
    public int port = 8080;
    /** Versions below this get check-version status "OLD_VERSION". Property server.minVersion, default "3.40". */
    public String minVersion = "3.40";
    /** Multiplier of the simulation clock (bids, offer expiry, the ride). Property server.clockSpeed, default 1.0. */
    public double clockSpeed = 1.0;
    /** Seed of the simulation's random numbers; null = random. Property server.seed. */
    public Long seed = null;
    /** Lifetime of an access token in seconds (real time). Property server.tokenTtl, default 86400. */
    public long tokenTtlSeconds = 86_400;
    /** How long a long poll (parse-offers, drivers-around, listen-active-order) holds when nothing changed. Property server.longPollMillis, default 1500. */
    public long longPollMillis = 1_500;
    /** Value of the map token route. Property server.mapToken. */
    public String mapToken = "maps/streets-v2/style.json?key=local-stand-in";
    /** Update link sent with OLD_VERSION. Property server.updateLink. */
    public String updateLink = "market://details?id=com.fenretix.clienttaxi";

    public Settings() { }

    public Settings(int port, String minVersion, double clockSpeed) {
        this.port = port;
        this.minVersion = minVersion;
        this.clockSpeed = clockSpeed;
    }

    public Settings port(int v) { port = v; return this; }
    public Settings minVersion(String v) { minVersion = v; return this; }
    public Settings clockSpeed(double v) { clockSpeed = v; return this; }
    public Settings seed(Long v) { seed = v; return this; }
    public Settings tokenTtlSeconds(long v) { tokenTtlSeconds = v; return this; }
    public Settings longPollMillis(long v) { longPollMillis = v; return this; }

    public static Settings fromSystemProperties() {
        Settings s = new Settings();
        s.port = Integer.parseInt(System.getProperty("server.port", String.valueOf(s.port)));
        s.minVersion = System.getProperty("server.minVersion", s.minVersion);
        s.clockSpeed = Double.parseDouble(System.getProperty("server.clockSpeed", String.valueOf(s.clockSpeed)));
        String seed = System.getProperty("server.seed");
        if (seed != null && !seed.isBlank()) s.seed = Long.parseLong(seed.trim());
        s.tokenTtlSeconds = Long.parseLong(System.getProperty("server.tokenTtl", String.valueOf(s.tokenTtlSeconds)));
        s.longPollMillis = Long.parseLong(System.getProperty("server.longPollMillis", String.valueOf(s.longPollMillis)));
        s.mapToken = System.getProperty("server.mapToken", s.mapToken);
        s.updateLink = System.getProperty("server.updateLink", s.updateLink);
        if (s.clockSpeed <= 0) throw new IllegalArgumentException("server.clockSpeed must be > 0");
        return s;
    }

    @Override public String toString() {
        return "port=" + port + " minVersion=" + minVersion + " clockSpeed=" + clockSpeed
                + " seed=" + seed + " tokenTtl=" + tokenTtlSeconds + "s longPoll=" + longPollMillis + "ms";
    }
}
