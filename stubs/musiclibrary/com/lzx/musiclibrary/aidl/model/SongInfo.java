package com.lzx.musiclibrary.aidl.model;

/**
 * One track: an id of the caller's choosing and the address it plays from.
 */
public class SongInfo {
    private String songId;
    private String songUrl;

    public String getSongId() {
        return songId;
    }

    public void setSongId(String songId) {
        this.songId = songId;
    }

    public String getSongUrl() {
        return songUrl;
    }

    public void setSongUrl(String songUrl) {
        this.songUrl = songUrl;
    }
}
