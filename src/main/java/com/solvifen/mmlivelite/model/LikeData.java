/*
 * Public-field holder with no logic; key holds a remedy id and value its count.
 */
package com.solvifen.mmlivelite.model;

/**
 * The like count (value) of one remedy id (key).
 */
public class LikeData {
    public int key;
    public int value;
}
