package models;

/**
 * One entry of the payments history. amountTime and balancetime are seconds as text; type is
 * ENGAGEMENT, PAYMENT or TRANSFERENCIA_FALLIDA.
 */
public class PaidJSON {

    public double balance;
    public double money;
    public String amountTime;
    public String balancetime;
    public String campaign;
    public String created_at;
    public String type;
    public String brand;

    public double getBalance() {
        return balance;
    }
    public double getMoney() {
        return money;
    }
    public String getAmountTime() {
        return amountTime;
    }
    public String getBalancetime() {
        return balancetime;
    }
    public String getCampaign() {
        return campaign;
    }
    public String getCreated_at() {
        return created_at;
    }
    public String getType() {
        return type;
    }
    public String getBrand() {
        return brand;
    }
}
