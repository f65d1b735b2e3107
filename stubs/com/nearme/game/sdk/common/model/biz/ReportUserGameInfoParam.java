/* Stand-in for OPPO's game-center SDK (com.nearme.game.sdk), which no registry serves: sign-in and billing are not rebuilt, only enough for the adapter to run. */
package com.nearme.game.sdk.common.model.biz;

import java.util.Map;

public class ReportUserGameInfoParam {
    public ReportUserGameInfoParam(String roleId, String roleName, int roleLevel, String realmId, String realmName,
            String chapter, Map<String, Number> extra) {
    }
}
