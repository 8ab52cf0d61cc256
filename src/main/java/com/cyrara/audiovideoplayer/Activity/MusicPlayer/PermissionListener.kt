/*
 * On a granted result it calls the dialog manager's requestShowAd for the music screen with an
 * empty follow-up; a denial does nothing.
 */
package com.cyrara.audiovideoplayer.Activity.MusicPlayer

import com.cyrara.audiovideoplayer.Activity.MyApplication

import permissions.PermissionChecker

class PermissionListener(val activity: MusicActivity) : PermissionChecker.PermissionCallback {
    override fun onPermissionResult(granted: Boolean) {
        if(granted){
            val dialogManager = MyApplication.instance.dialogManager
            dialogManager.requestShowAd(activity) { }
        }
    }
}
