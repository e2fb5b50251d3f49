// Stand-in for Realm's Kotlin extensions on RealmModel (io.realm.kotlin.RealmModelExtensionsKt).
package io.realm.kotlin;

import io.realm.RealmModel;
import io.realm.RealmObject;

public final class RealmModelExtensionsKt {
    public static boolean isValid(RealmModel model) {
        // A model not extending RealmObject throws ClassCastException here, while Realm handles
        // any RealmModel.
        return ((RealmObject) model).isValid();
    }
}
