package io.presage.core;

/**
 * A cipher was used without a key.
 */
final class CipherException extends Exception {
}
