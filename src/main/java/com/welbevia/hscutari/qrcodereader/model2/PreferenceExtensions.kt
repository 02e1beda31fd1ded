/*
 * JvmName makes these compile into a Java class named PreferenceExtensions. There Java sees each
 * extension as a static method that takes its receiver first. Each extension forwards to the
 * static of the same name, and each plain function calls the matching extension.
 */
@file:JvmName("PreferenceExtensions")

package com.welbevia.hscutari.qrcodereader.model2

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap

/**
 * The Java statics of PreferencesKt, CardImageKt and SuperTypeKt under the names that Kotlin callers import, as
 * extensions and as plain functions.
 */
fun Activity.getBooleanPreference(preference: String) = PreferencesKt.getBooleanPreference(this, preference)
fun Activity.setBooleanPreference(preference: String, value: Boolean) = PreferencesKt.setBooleanPreference(this, preference, value)
fun Activity.getStringPreference(preference: String): String = PreferencesKt.getStringPreference(this, preference)
fun Activity.setStringPreference(preference: String, value: String) = PreferencesKt.setStringPreference(this, preference, value)
/**
 * Java names differ from the extensions' names because a plain function with the same JVM name and
 * parameters would clash with the Activity extension's static method.
 */
@JvmName("getBooleanPreferenceOf")
fun getBooleanPreference(activity: Activity, preference: String) = activity.getBooleanPreference(preference)
@JvmName("setBooleanPreferenceOf")
fun setBooleanPreference(activity: Activity, preference: String, value: Boolean) = activity.setBooleanPreference(preference, value)
@JvmName("getStringPreferenceOf")
fun getStringPreference(activity: Activity, preference: String) = activity.getStringPreference(preference)
fun Bitmap.saveCardImage(cardId: String, context: Context) = CardImageKt.saveCardImage(this, cardId, context)
fun parseSuperType(superType: String): CardSuperType = SuperTypeKt.parseSuperType(superType)
