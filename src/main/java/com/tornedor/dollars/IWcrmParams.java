package com.tornedor.dollars;

/**
 * Parameter set of a tracked event, made by IWcrmClient.createNewParams.
 */
public interface IWcrmParams
{
}
