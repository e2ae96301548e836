/*
 * Exposes the app's C2D_MESSAGE permission name as a constant, namespaced by the package id.
 */
package com.solraren.chilat_alzhirisaleh_zedrasedak_mp3_free_offline;

public final class Manifest {
  public static final class permission {
    public static final String C2D_MESSAGE="com.solraren.chilat_alzhirisaleh_zedrasedak_mp3_free_offline.permission.C2D_MESSAGE";
  }
}
