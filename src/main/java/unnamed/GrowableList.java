package unnamed;

// A list that ValueInflater may replace with a larger mutable copy.
public interface GrowableList {
}
