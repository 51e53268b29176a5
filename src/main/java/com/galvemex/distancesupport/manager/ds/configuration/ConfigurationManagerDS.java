/*
 * Loads a map of default values from an Android XML resource. loadResourcesExtras opens the
 * resource with a parser, skips to the first start tag and requires it to be defaultsMap.
 * Resources.parseBundleExtras then fills a Bundle, which cloneAllParameters copies into a plain
 * map. Any failure is logged and yields an empty map.
 */
package com.galvemex.distancesupport.manager.ds.configuration;

import android.content.Context;
import android.content.res.XmlResourceParser;
import android.os.Bundle;
import android.util.Log;

import com.galvemex.distancesupport.manager.configuration.ConfigurationManager;

import java.util.HashMap;
import java.util.Map;

import org.xmlpull.v1.XmlPullParserException;

public class ConfigurationManagerDS implements ConfigurationManager {
    private static final String TAG = ConfigurationManagerDS.class.getSimpleName();
    private static final String ROOT_TAG = "defaultsMap";
    private Context context;

    public ConfigurationManagerDS(Context context) {
        this.context = context;
    }

    @Override
    public Map<String, Object> loadResourcesExtras(int resourceId) {
        Bundle bundle = new Bundle();
        XmlResourceParser xml = context.getResources().getXml(resourceId);
        try {
            int eventType = xml.next();
            // Skips the prolog and any non-tag events, stopping at the first element or at the end
            // of the document.
            while (eventType != XmlResourceParser.START_TAG && eventType != XmlResourceParser.END_DOCUMENT) {
                eventType = xml.next();
            }
            if (eventType != XmlResourceParser.START_TAG) {
                throw new XmlPullParserException("No start tag found");
            }
            if (!xml.getName().equals(ROOT_TAG)) {
                throw new XmlPullParserException("Unknown start tag. Should be '"+ROOT_TAG+"'");
            }
            // Reads the extra child elements of the root into the bundle.
            context.getResources().parseBundleExtras(xml, bundle);
            return cloneAllParameters(bundle);
        } catch (Exception ex) {
            Log.e(TAG, "Failed to pars xml file = " + ex.toString());
        } finally {
            xml.close();
        }
        // Reached only after an exception; the finally block has already closed the parser.
        return new HashMap<>();
    }

    private Map<String, Object> cloneAllParameters(Bundle bundle) {
        Map<String, Object> map = new HashMap<>();
        for (String key : bundle.keySet()) {
            Object value = bundle.get(key);
            // String arrays are cloned so the map shares no array instance with the bundle; other
            // values are copied by reference.
            if (value instanceof String[]) {
                map.put(key, ((String[]) value).clone());
            } else {
                map.put(key, value);
            }
        }
        return map;
    }

}
