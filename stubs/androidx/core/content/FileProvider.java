// Stand-in for androidx.core's FileProvider, which the registries reached here do not serve:
// only the two members that the app calls, reading the provider's roots from its paths meta-data.
package androidx.core.content;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.res.XmlResourceParser;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import unnamed.RootPathStrategy;

public class FileProvider {
    // The roots of the provider with this authority, each name with its canonical folder. Only
    // cache-path roots are read; the last argument is not used here.
    public static RootPathStrategy getPathStrategy(Context context, String authority, int unused) throws IOException {
        PackageManager packageManager = context.getPackageManager();
        ProviderInfo info = packageManager.resolveContentProvider(authority, PackageManager.GET_META_DATA);
        XmlResourceParser parser = info.loadXmlMetaData(packageManager, "android.support.FILE_PROVIDER_PATHS");
        Map<String, File> roots = new HashMap<>();
        try {
            for (int type = parser.next(); type != XmlPullParser.END_DOCUMENT; type = parser.next()) {
                if (type == XmlPullParser.START_TAG && "cache-path".equals(parser.getName())) {
                    File folder = new File(context.getCacheDir(), parser.getAttributeValue(null, "path"));
                    // An empty name is accepted and nothing is cached per authority in this stub,
                    // unlike androidx, which rejects an empty name and reuses the strategy it
                    // parsed for an authority.
                    roots.put(parser.getAttributeValue(null, "name"), folder.getCanonicalFile());
                }
            }
        } catch (XmlPullParserException e) {
            throw new IOException(e);
        } finally {
            parser.close();
        }
        return new RootPathStrategy(authority, roots);
    }

    // The path without one trailing "/".
    public static String removeTrailingSlash(String path) {
        return path.endsWith("/") ? path.substring(0, path.length() - 1) : path;
    }
}
