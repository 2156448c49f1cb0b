package com.mivator.performance.model.entity.attendance;

/**
 * Response of POST mongoDBUserInfo/faceIn (java attendance API). No caller reads any field of it.
 */
public class FaceInputBean {
}
