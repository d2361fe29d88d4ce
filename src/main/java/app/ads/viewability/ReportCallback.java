package app.ads.viewability;

/**
 * What a report task reports to.
 */
public interface ReportCallback {
}
