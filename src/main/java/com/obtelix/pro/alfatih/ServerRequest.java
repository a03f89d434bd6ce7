package com.obtelix.pro.alfatih;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * One post to the statistics server: the path under its address and the form params.
 */
public class ServerRequest {
    public final String path;
    public final Map<String, String> params = new LinkedHashMap<String, String>();

    public ServerRequest(String path) {
        this.path = path;
    }
}
