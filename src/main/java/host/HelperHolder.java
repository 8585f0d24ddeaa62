package host;

import navigation.LoginRequiredFragmentBuilder;

/**
 * Holds the navigation builder a fragment starts screens with.
 */
public interface HelperHolder {

    void setHelper(LoginRequiredFragmentBuilder helper);
}
