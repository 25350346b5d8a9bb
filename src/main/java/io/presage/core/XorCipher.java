/*
 * XORs each data byte with the key byte at the same index modulo the key length, so encrypt and
 * decrypt are the same operation.
 */
package io.presage.core;

final class XorCipher implements Cipher {
	private byte[] key;

	public XorCipher() {
	}

	@Override
	public final void setKey(byte[] key) {
		this.key = key;
	}

	private byte[] xor(byte[] data) {
		try {
			// With no key set, CipherException is thrown and passed on unchecked by sneakyThrow.
			if (this.key == null) {
				throw new CipherException();
			}
			byte[] result = new byte[data.length];
			for (int i = 0; i < data.length; i++) {
				// With a 3-byte key, data index 4 uses key[1].
				result[i] = (byte) (data[i] ^ this.key[i % this.key.length]);
			}
			return result;
		} catch (Throwable thrown) {
			throw sneakyThrow(thrown);
		}
	}

	@Override
	public final byte[] encrypt(byte[] data) {
		return xor(data);
	}

	@Override
	public final byte[] decrypt(byte[] data) {
		return xor(data);
	}

	// Rethrows any throwable without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
