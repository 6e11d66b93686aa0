/*
 * Carries a data type that a handler copies into StatsBuilder.dataType.
 */
package unnamed;

public class LoadDataInfo {
    public int dataType;
}
