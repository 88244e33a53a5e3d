/*
 * Gson type token describing AppJsonConfig, used when parsing the server's JSON config field.
 */
package com.almerex.bigdata.base;

import com.google.gson.reflect.TypeToken;
import com.almerex.bigdata.model.json.AppJsonConfig;

final class AppJsonConfigType extends TypeToken<AppJsonConfig> {
}
