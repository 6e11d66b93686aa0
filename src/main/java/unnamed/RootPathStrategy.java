package unnamed;

import java.util.Map;

public class RootPathStrategy {
    public final String authority;
    // Each root's name (a String) with its canonical folder (a File).
    public final Map roots;

    public RootPathStrategy(String authority, Map roots) {
        this.authority = authority;
        this.roots = roots;
    }
}
