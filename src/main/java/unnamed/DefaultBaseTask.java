/*
 * Package-private subclass of DefaultAdapter that adds nothing and inherits all its behaviour.
 */
package unnamed;

class DefaultBaseTask extends DefaultAdapter {

}
