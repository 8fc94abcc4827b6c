/*
 * Generic handler that receives one key together with its value; LogoutListenerNotifier implements
 * it with String keys.
 */
package galritix;

interface KeyValueCallback<K, V> {
	void handle(K key, V value);
}
