package com.app.main;

public final class R$drawable {
}
