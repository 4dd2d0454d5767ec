/*
 * URL constants are built once from `PathUtils.getHost()` when the interface initializes. For
 * example, `resourceUrl` is host + "/popLab/resource/".
 */
package com.cyrenex.common;

import com.cyrenex.common.util.PathUtils;

public interface ServerPaths {
    String host = PathUtils.getHost();
    String rootUrl = host+"/popLab";

    String resourceUrl = rootUrl+"/resource/";
    String oneOffUrl = rootUrl+"/one_off/";
    String commonUrl = rootUrl+"/common/";
    String downloadUrl = rootUrl+"/download/";
}
