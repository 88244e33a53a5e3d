/*
 * Gson TypeToken subclass that keeps the JsonTeamInfo type at runtime for parsing; it stores the
 * LoadTeamTask it was built for.
 */
package com.almerex.bigdata.activity;

import com.google.gson.reflect.TypeToken;
import com.almerex.bigdata.model.json.JsonTeamInfo;

class TeamPageInfoToken extends TypeToken<JsonTeamInfo> {
    final TeamPageActivity.LoadTeamTask holder;

    TeamPageInfoToken(TeamPageActivity.LoadTeamTask loadTeamTask) {
        this.holder = loadTeamTask;
    }
}
