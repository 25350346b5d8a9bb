package io.presage.core;

/**
 * Turns bytes into their coded form and back with a key.
 */
interface Cipher {
    /**
     * Must be called before encrypt or decrypt; CipherException marks use without a key.
     */
    void setKey(byte[] key);

    byte[] encrypt(byte[] data);

    byte[] decrypt(byte[] data);
}
