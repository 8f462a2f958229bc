// Stands in for the keep-alive SDK dota.dazzle's work listener (kept under its obfuscated name g.a.g_2).
package g.a;

public interface g_2 {
    void doReport(String type, int flavorId, long duration, long secondDuration);

    void onWorking();

    void onStop();
}
