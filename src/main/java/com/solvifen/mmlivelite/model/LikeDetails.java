/*
 * Holder with no logic; which field is filled depends on the service call.
 */
package com.solvifen.mmlivelite.model;

import java.util.List;

/**
 * The service's like reply: every stored count, or the new count of one remedy.
 */
public class LikeDetails {
    public List<LikeData> likeData;
    public int updateCount;
}
