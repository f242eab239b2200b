package androidx.constraintlayout.core;

public class ufeddu628u640u642_2 {
    public static StringBuilder ﺯﺵتﻝ(String start) {
        return new StringBuilder(start);
    }
}
