<#ftl output_format="XML">
<#setting number_format="0.######">
<?xml version="1.0" encoding="GBK"?>
<routestrategy>
	<bases>
<#list routeBases as row>
		<base product="${row.PRODUCTID}" strategy="${row.NUMSTRAID}" service="${row.NUMSVCID}" subcode="${row.VC2SUBCODE}" dirtytype="${row.NUMDIRTYTYPE}" ec="${row.NUMECID}"/>
</#list>
	</bases>
	<standbys>
<#list routeAses as row>
		<standby product="${row.PRODUCTID}" strategy="${row.NUMSTRAID}" service="${row.NUMSVCID}" main="${row.NUMASFLAG}"/>
</#list>
	</standbys>
	<balances product="${routeBalanceInfo.PRODUCTID!}" operator="${routeBalanceInfo.OPERATORID!}" province="${routeBalanceInfo.PROVICEID!}" type="${routeBalanceInfo.STRATEGYTYPE!}" dirtytype="${routeBalanceInfo.NUMDIRTYTYPE!}" status="${routeBalanceInfo.NUMSTATUS!}" ec="${routeBalanceInfo.NUMECID!}" sigfilter="${routeBalanceInfo.NUMISSIGFILTER!}">
<#list routeBalances as row>
		<balance product="${row.PRODUCTID}" strategy="${row.NUMSTRAID}" service="${row.NUMSVCID}" operator="${row.OPERATORID}" province="${row.PROVICEID}"/>
</#list>
	</balances>
	<services>
<#list sidRouters as row>
		<service id="${row.NUMSVCID}" name="${row.VC2SVCNAME!}" longcode="${row.VC2LONGCODE!}" gateway="${row.NUMGWID!}"/>
</#list>
	</services>
</routestrategy>
