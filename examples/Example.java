/*
 * Runs three demonstrations in order from main: sorts four Version objects by their natural
 * ordering and prints them, builds an AccountId, rebuilds a second one from its string form and
 * prints whether the two are equal, then prints the message of an IllegalArgumentException caught
 * from a parameter check.
 */
import com.zaldetra.utilities.AbstractIdentifier;
import com.zaldetra.utilities.CheckParameter;
import com.zaldetra.utilities.Version;

import java.util.Arrays;

/**
 * A caller's use of the library: sorts versions, makes and parses back an identifier, and shows a failed check.
 */
public class Example
{
    /**
     * Both constructors pass the same PREFIX, so a fresh id and one parsed from its string share
     * it.
     */
    static final class AccountId extends AbstractIdentifier
    {
        private static final String PREFIX = "account-";

        AccountId()
        {
            super(PREFIX);
        }

        AccountId(String stringRepresentation)
        {
            super(PREFIX, stringRepresentation);
        }
    }

    public static void main(String[] args)
    {
        Version[] versions = { new Version("6.1.gpl"), new Version("6.1.1.beta"), new Version("5.2.alpha"),
                new Version("6.1") };
        Arrays.sort(versions);
        System.out.println("sorted versions: " + Arrays.toString(versions));

        AccountId id = new AccountId();
        AccountId parsed = new AccountId(id.toStringRepresentation());
        System.out.println("identifier: " + id.toStringRepresentation() + ", parsed back equal: " + parsed.equals(id));

        try
        {
            CheckParameter.between(5, 1, 3, "n");
        }
        catch (IllegalArgumentException e)
        {
            System.out.println("failed check: " + e.getMessage());
        }
    }
}
